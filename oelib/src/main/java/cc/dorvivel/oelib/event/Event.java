package cc.dorvivel.oelib.event;

/**
 * Marker of the library's own events, the ones posted on {@link EventBus}.
 */
public interface Event {
}
