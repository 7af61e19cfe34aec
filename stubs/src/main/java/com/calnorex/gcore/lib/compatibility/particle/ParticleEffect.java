// gcore stand-in.
package com.calnorex.gcore.lib.compatibility.particle;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;

public class ParticleEffect {

	private final Particle particle;

	public ParticleEffect(String name) { particle = Particle.valueOf(name.toUpperCase()); }

	public void send(List<Player> players, Location location) { players.forEach(p -> p.spawnParticle(particle, location, 10)); }

}
