/*
 * Builds one shared MapEncoder when the class loads, mapping ComponentRegistry, Bridge and
 * BridgeEvent to their own encoder singletons and other types to the default fallback encoder;
 * subclasses only supply a Bridge.
 */
package app.messaging;

import java.util.HashMap;

import encoding.FallbackEncoder;
import encoding.MapEncoder;
import payload.Bridge;
import payload.BridgeEvent;

public abstract class ComponentRegistry {

	public final static MapEncoder registry;

	static {
		HashMap encoders = new HashMap<>();
		HashMap altEncoders = new HashMap<>();
		FallbackEncoder fallback = MapEncoder.Defaults.FALLBACK;
		// Registering an encoder for a class removes any alternative one for it
		encoders.put(ComponentRegistry.class, RegistryEncoder.INSTANCE);
		altEncoders.remove(ComponentRegistry.class);
		encoders.put(Bridge.class, BridgeEncoder.INSTANCE);
		altEncoders.remove(Bridge.class);
		encoders.put(BridgeEvent.class, BridgeEventEncoder.INSTANCE);
		altEncoders.remove(BridgeEvent.class);
		// Both maps are copied into new HashMaps before the encoder receives them.
		registry = new MapEncoder(new HashMap<>(encoders), new HashMap<>(altEncoders), fallback);
	}

	public abstract Bridge getBridge();
}
