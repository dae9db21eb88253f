package lang;

/** Stand-in for the Kotlin runtime's base of lambdas, handed on to kotlin-stdlib's. */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    public Lambda(int arity) {
        super(arity);
    }
}
