/*
 * Holds the network module's logger, private here, so init's one startup line is its only use.
 */
package cc.dorvivel.oelib.network;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared entry of the oelib_network module.
 */
public final class OELibNetwork {
    private static final Logger LOGGER = LoggerFactory.getLogger("oelib_network");

    private OELibNetwork() {}

    public static void init() {
        LOGGER.info("OELib network module initialised");
    }
}
