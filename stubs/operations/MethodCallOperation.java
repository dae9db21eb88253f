package operations;

import channels.MethodChannel;

/** A SQL call answered through a method call's result. */
public final class MethodCallOperation extends calls.BaseOperation {
    private final MethodChannel.Result result;

    public MethodCallOperation(java.util.Map<String, Object> arguments, MethodChannel.Result result) {
        super(arguments);
        this.result = result;
    }

    public void success(Object value) {
        result.success(value);
    }

    @Override
    public void error(String code, String message, Object details) {
        result.error(code, message, details);
    }
}
