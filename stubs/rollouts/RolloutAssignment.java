// Stand-in for a Firebase remote-config rollout assignment.
package rollouts;

public final class RolloutAssignment {
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;
    public final RolloutVariant rolloutVariant;

    RolloutAssignment(Builder builder) {
        parameterKey = builder.parameterKey;
        parameterValue = builder.parameterValue;
        templateVersion = builder.templateVersion;
        rolloutVariant = builder.rolloutVariant;
    }

    public static final class Builder {
        public String parameterKey;
        public String parameterValue;
        public long templateVersion;
        public RolloutVariant rolloutVariant;
        public byte setFlags;

        public RolloutAssignment build() {
            // Any missing field gives this one fixed message here, whereas AutoValue-generated
            // builders list the name of each missing property in it.
            if (setFlags != 1 || parameterKey == null || parameterValue == null || rolloutVariant == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new RolloutAssignment(this);
        }
    }
}
