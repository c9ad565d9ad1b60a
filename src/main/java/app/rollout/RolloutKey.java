package app.rollout;

import registry.TypeRegistry;

/**
 * Loading this class registers the shared encoder under both types, once per class initialization.
 */
public abstract class RolloutKey {
    public static final int KIND_ASSIGNMENT;

    static {
        KIND_ASSIGNMENT = 0;
        // both the base type and the concrete type use the same encoder
        TypeRegistry typeRegistry = new TypeRegistry();
        typeRegistry.register(RolloutKey.class, RolloutAssignmentEncoder.INSTANCE);
        typeRegistry.register(RolloutAssignment.class, RolloutAssignmentEncoder.INSTANCE);
    }
}
