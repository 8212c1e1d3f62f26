/*
 * Holds the data module's shared oelib_data logger, which DataManager logs read failures to; init
 * logs one line.
 */
package cc.dorvivel.oelib.data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared entry of the oelib_data module.
 */
public final class OELibData {
    public static final Logger LOGGER = LoggerFactory.getLogger("oelib_data");

    private OELibData() {}

    public static void init() {
        LOGGER.info("OELib data module initialised");
    }
}
