/*
 * One colored bar segment: a width percentage and a color resource id.
 */
package zalroria.ikara.ikarasdk.ui.widget.volumeview;

public final class ProgressItem {
    public float progressItemPercentage;
    public int color;
}
