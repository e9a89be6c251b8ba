/*
 * Paints a downward-pointing arrow that fills the bounds: a tip at bottom centre, two wings
 * reaching the side midpoints, and a stem of width o rising to the top edge. The path is cached
 * and rebuilt only when the bounds size changes.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import ui.spinner.PaintedDrawable;

public class HomeDrawable extends PaintedDrawable {
	/**
	 * Starting at zero means bounds of size 0x0 never build the path, so nothing is drawn until
	 * the size is non-zero.
	 */
	public int lastWidth = 0;
	public int lastHeight = 0;
	public final Path path = new Path();

	@Override
	public void draw(Canvas canvas) {

		final Rect bounds = this.getBounds();
		final int w = bounds.width();
		final int h = bounds.height();

		// 尺寸变化时才重建路径
		if (lastWidth != w || lastHeight != h) {

			// Stem width is 30/225 of the width in integer maths, e.g. w=225 gives o=30 and w=100
			// gives o=13.
			final int o = 30 * w / 225;
			path.reset();
			// 0.70710677 is cos 45°, so x ≈ 21.2 and y ≈ 42.4 when o=30; these offsets give the
			// 45° wing edges thickness o.
			final float x = o * 0.70710677f;
			final float y = o / 0.70710677f;

			path.moveTo(w / 2.0f, h); // 底
			path.lineTo(0, h / 2.0f); // 左
			path.lineTo(x, h / 2.0f - x); // 左腰
			path.lineTo(w / 2.0f - o / 2.0f, h - y - o / 2.0f); // 左杆
			path.lineTo(w / 2.0f - o / 2.0f, 0); // 左上
			path.lineTo(w / 2.0f + o / 2.0f, 0); // 右上
			path.lineTo(w / 2.0f + o / 2.0f, h - y - o / 2.0f); // 右杆
			path.lineTo(w - x, h / 2.0f - x); // 右腰
			path.lineTo(w, h / 2.0f); // 右
			path.close();

			lastWidth = w;
			lastHeight = h;
		}

		canvas.drawPath(path, paint);
	}
}
