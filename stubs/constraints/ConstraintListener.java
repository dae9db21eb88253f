package constraints;

/** Told the new state of a constraint. */
public interface ConstraintListener<T> {
    void onConstraintChanged(T newValue);
}
