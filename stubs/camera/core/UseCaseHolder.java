// Stand-in for the camera library's use-case config builder holder.
package camera.core;

import impl.Config;
import impl.ResolvedConfig;
import impl.UseCaseConfig;

public class UseCaseHolder {
    public static class UseCaseConfigHolder implements UseCaseConfig.Builder {
        final Config config;

        public UseCaseConfigHolder(Config config) {
            this.config = config;
        }

        public ResolvedConfig build() {
            return new ResolvedConfig(config);
        }
    }
}
