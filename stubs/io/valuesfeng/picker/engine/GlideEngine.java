// Stand-in for the image picker's Glide loading engine (io.valuesfeng.picker, not available here). The
// stand-in pick is the platform's own, which draws its own thumbnails, so the engine carries nothing.
package io.valuesfeng.picker.engine;

public class GlideEngine {
}
