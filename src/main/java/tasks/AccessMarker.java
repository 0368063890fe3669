package tasks;

/**
 * Marker type of the constructors reached from outside their class; it is never instantiated.
 */
final class AccessMarker {
    private AccessMarker() {
    }
}
