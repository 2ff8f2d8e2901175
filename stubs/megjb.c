/* Stand-in for libmegjb.so, the billing SDK's native library, which cannot be had.
   CmgameApplication loads it with System.loadLibrary("megjb"); it holds nothing. */
