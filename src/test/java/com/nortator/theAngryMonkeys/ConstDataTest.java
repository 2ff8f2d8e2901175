package com.nortator.theAngryMonkeys;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class ConstDataTest {

	@After
	public void reset() {
		// level is static, and -1 marks a closed chapter. Each test expects every chapter closed
		// at the start.
		Arrays.fill(ConstData.level, -1);
	}

	/** The world map opens on the newest chapter: the count of opened chapters, less one. */
	@Test
	public void newestLevelCountsOpenedChapters() {
		// With every chapter closed the result is -1.
		assertEquals(-1, ConstData.getNewestLevel());
		ConstData.level[0] = 3;
		ConstData.level[1] = 0;
		assertEquals(1, ConstData.getNewestLevel());
	}
}
