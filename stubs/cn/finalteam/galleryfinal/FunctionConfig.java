// Stand-in for the unavailable library cn.finalteam:galleryfinal: options of one picker run.
package cn.finalteam.galleryfinal;

/**
 * The simplified picker (PhotoSelectActivity) honours mutiSelectMaxSize; it has no edit, crop,
 * rotate or preview screens, so those flags are only recorded.
 */
public class FunctionConfig {

    int mutiSelectMaxSize;
    boolean enableCamera;
    boolean enableEdit;
    boolean enableCrop;
    boolean enableRotate;
    boolean cropSquare;
    boolean enablePreview;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            config.enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            config.cropSquare = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            config.enablePreview = enable;
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
