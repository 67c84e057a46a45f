/*
 * Direction choices; the line spawner moves particles only for UPWARD or DOWNWARD.
 */
package com.ralberex.spelllib.particle;

public enum ParticleDirection {
	INWARD,
	OUTWARD,
	UPWARD,
	DOWNWARD;
}
