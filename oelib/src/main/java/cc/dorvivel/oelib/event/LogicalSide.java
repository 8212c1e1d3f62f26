package cc.dorvivel.oelib.event;

/**
 * The side of the game an event happened on.
 */
public enum LogicalSide {
    CLIENT,
    SERVER
}
