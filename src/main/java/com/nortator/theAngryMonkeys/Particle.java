/*
 * Wraps a libGDX ParticleEffect so the game can place and tune it in y-down screen coordinates and
 * start it only once per reset. setPosition and getY flip Y against Global.scrHeight, so a y
 * passed in is the same y read back. Each tuning setter and getter works on the first emitter
 * only, so the effect must be loaded with at least one emitter before they are used.
 */
package com.nortator.theAngryMonkeys;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import framework.Global;

public class Particle extends ParticleEffect {
	/**
	 * Guards start so repeated calls do not restart the effect; only reSet sets it back to false.
	 */
	private boolean isStart = false;

	public void draw(SpriteBatch spriteBatch, float delta) {
		super.draw(spriteBatch, delta);
	}

	public void setPosition(float x, float y) {
		// Example with scrHeight 480: setPosition(100, 30) places the emitters at y 450, and getY
		// then returns 480 - 450 = 30.
		super.setPosition(x, Global.scrHeight - y);
	}

	public void load(FileHandle effectFile, FileHandle imagesDir) {
		super.load(effectFile, imagesDir);
	}

	public void dispose() {
		super.dispose();
	}

	public void start() {
		if (!isStart) {
			isStart = true;
			super.start();
		}
	}

	public void setDuration(int duration) {
		super.setDuration(duration);
	}

	public Array<ParticleEmitter> getEmitters() {
		return super.getEmitters();
	}

	public void setWindHighMax(float speed) {
		Array<ParticleEmitter> emitter = getEmitters();
		// Setting high max and high min to the same speed gives one fixed wind value instead of a
		// range.
		emitter.get(0).getWind().setHighMax(speed);
		emitter.get(0).getWind().setHighMin(speed);
	}

	public void setContinuous(boolean isContinuous) {
		Array<ParticleEmitter> emitter = getEmitters();
		emitter.get(0).setContinuous(isContinuous);
	}

	public void setWind(float[] scaling, float[] timeline) {
		Array<ParticleEmitter> emitter = getEmitters();
		emitter.get(0).getWind().setScaling(scaling);// 风力相关
		emitter.get(0).getWind().setTimeline(timeline);
	}

	/**
	 * 设置重力
	 * 
	 * @param speed
	 */
	public void setGravityHighMax(float speed) {
		Array<ParticleEmitter> emitter = getEmitters();
		emitter.get(0).getGravity().setHighMax(speed);
	}

	public float getX() {
		Array<ParticleEmitter> emitter = getEmitters();
		return emitter.get(0).getX();
	}

	public float getY() {
		Array<ParticleEmitter> emitter = getEmitters();
		// Reverses the flip made in setPosition by reading the first emitter's y, so callers get
		// back the y they passed in.
		return Global.scrHeight - emitter.get(0).getY();
	}

	/**
	 * 设置粒子数量
	 * 
	 * @param min_num
	 * @param max_num
	 */
	public void SetParticleEmitterCount(int min_num, int max_num) {
		Array<ParticleEmitter> emitter = getEmitters();
		emitter.get(0).setMinParticleCount(min_num);
		emitter.get(0).setMaxParticleCount(max_num);
	}

	/**
	 * 粒子速度
	 * 
	 * @param min_speed
	 * @param max_speed
	 */
	public void SetParticleVelocity(int min_speed, int max_speed) {
		Array<ParticleEmitter> emitter = getEmitters();
		emitter.get(0).getVelocity().setHighMin(min_speed);
		emitter.get(0).getVelocity().setHighMax(max_speed);

	}

	/** 设置粒子混合 **/
	public void setParticleAdditive(boolean isAdditive) {
		getEmitters().get(0).setAdditive(isAdditive);
	}

	/** 设置粒子大小 **/
	public void setParticleScale(int size) {
		getEmitters().get(0).getScale().setHighMax(size);
	}

	public void setParticleAngle(int size) {
		getEmitters().get(0).getAngle().setHigh(size);// 整个粒子方向
	}

	/** 重置粒子，允许再次启动 **/
	public void reSet() {
		Array<ParticleEmitter> emitter = getEmitters();
		// Clearing the flag before resetting lets the next start call run again; only the first
		// emitter is reset.
		isStart = false;
		emitter.get(0).reset();
	}
}
