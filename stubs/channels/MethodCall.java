package channels;

/** A plug-in method call and its arguments. */
public record MethodCall(Object arguments) {
}
