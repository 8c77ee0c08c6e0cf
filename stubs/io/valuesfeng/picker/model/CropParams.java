// Stand-in for the image picker's crop settings (io.valuesfeng.picker, not available here): aspect ratio
// and output size, as the callers pass them.
package io.valuesfeng.picker.model;

public class CropParams {

    public final int aspectX;
    public final int aspectY;
    public final int outputX;
    public final int outputY;

    public CropParams(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }
}
