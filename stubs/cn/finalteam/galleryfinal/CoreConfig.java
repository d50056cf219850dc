// Stand-in for the unavailable library cn.finalteam:galleryfinal: global picker configuration.
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class CoreConfig {

    Context context;
    /**
     * Only held: the library draws thumbnails through this loader, but this stub's picker shows no
     * thumbnails of its own.
     */
    ImageLoader imageLoader;
    ThemeConfig themeConfig;
    FunctionConfig functionConfig;
    File takePhotoFolder;
    boolean debug;

    public static class Builder {
        private final CoreConfig config = new CoreConfig();

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            config.context = context.getApplicationContext();
            config.imageLoader = imageLoader;
            config.themeConfig = themeConfig;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            config.functionConfig = functionConfig;
            return this;
        }

        /** Where picked and taken photos are copied to; the app cache dir when unset. */
        public Builder setTakePhotoFolder(File folder) {
            config.takePhotoFolder = folder;
            return this;
        }

        public CoreConfig build() {
            return config;
        }
    }
}
