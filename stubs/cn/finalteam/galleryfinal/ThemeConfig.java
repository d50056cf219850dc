// Stand-in for the unavailable library cn.finalteam:galleryfinal: picker colours.
package cn.finalteam.galleryfinal;

/**
 * Only held: the library colours its own picker screens with these, but this stub opens system
 * screens instead.
 */
public class ThemeConfig {

    int titleBarBgColor;
    int fabNornalColor;
    int fabPressedColor;
    int checkNornalColor;
    int checkSelectedColor;
    int cropControlColor;

    public static class Builder {
        private final ThemeConfig config = new ThemeConfig();

        public Builder setTitleBarBgColor(int color) {
            config.titleBarBgColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            config.fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            config.fabPressedColor = color;
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            config.checkNornalColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            config.checkSelectedColor = color;
            return this;
        }

        public Builder setCropControlColor(int color) {
            config.cropControlColor = color;
            return this;
        }

        public ThemeConfig build() {
            return config;
        }
    }
}
