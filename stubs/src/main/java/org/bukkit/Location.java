// Server API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;

public class Location {

	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z) { this(world, x, y, z, 0f, 0f); }

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	@Override public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public double distance(Location other) {
		if (other.world != world) throw new IllegalArgumentException("Cannot measure distance between worlds");
		return Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2));
	}

	/**
	 * Bukkit compares coordinates by bit pattern, so there NaN equals NaN and 0.0 differs from
	 * -0.0; this == does neither.
	 */
	@Override public boolean equals(Object o) { return o instanceof Location l && world == l.world && x == l.x && y == l.y && z == l.z && yaw == l.yaw && pitch == l.pitch; }
	@Override public int hashCode() { return Objects.hash(world, x, y, z, yaw, pitch); }

}
