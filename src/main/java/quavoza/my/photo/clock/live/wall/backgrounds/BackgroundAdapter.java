/*
 * Binds a fixed array of drawable ids to square icon views and tracks one selected position. A tap
 * goes from the holder's click listener to choose, which moves the selection, rebinds every row so
 * only the new one is tinted, and then routes the position to the single listener callback that
 * matches the strip's type.
 */
package quavoza.my.photo.clock.live.wall.backgrounds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A strip of icons; the selected one is marked, and a tap marks it and reports its position to
 * the listener's callback for this strip's type.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.IconHolder> {
    private static final int SELECTED_COLOR = 0xffff4081;

    private final BackgroundListener listener;
    private final int[] iconIds;
    private final BackgroundType type;
    /**
     * The position shown as chosen; it starts from the constructor argument, and a value outside
     * the array simply marks no icon.
     */
    private int selected;

    public BackgroundAdapter(BackgroundListener listener, int[] iconIds, BackgroundType type, int selected) {
        this.listener = listener;
        this.iconIds = iconIds;
        this.type = type;
        this.selected = selected;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        // 64 dp in pixels; for example, at density 2.0 an icon is 128 px square with 8 px padding
        // on each side (size / 16).
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setPadding(size / 16, size / 16, size / 16, size / 16);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new IconHolder(icon);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        holder.icon.setImageResource(iconIds[position]);
        holder.icon.setBackgroundColor(position == selected ? SELECTED_COLOR : 0);
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    void choose(int position) {
        selected = position;
        // The old selection's position is not kept, so all rows are rebound to clear its highlight
        // and mark the new one.
        notifyDataSetChanged();
        switch (type) {
            case ANALOG_BG:
                listener.onIconSelected(position);
                break;
            case CLOCKS:
                listener.onClockSelected(position);
                break;
            case DIGITAL_BG:
                listener.onIconChanged(position);
                break;
            case PHOTO_BG:
                listener.onBackgroundSelected(position);
                break;
        }
    }

    class IconHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView icon;

        IconHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
            icon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            choose(getAdapterPosition());
        }
    }
}
