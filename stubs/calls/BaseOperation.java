package calls;

import java.util.Map;

/** A SQL plug-in call: its named arguments and its error answer. */
public abstract class BaseOperation {
    private final Map<String, Object> arguments;

    protected BaseOperation(Map<String, Object> arguments) {
        this.arguments = arguments;
    }

    public Object getArgument(String name) {
        return arguments.get(name);
    }

    // Even as null, which opens a transaction.
    public boolean hasTransactionIdArgument() {
        return arguments.containsKey("transactionId");
    }

    public abstract void error(String code, String message, Object details);
}
