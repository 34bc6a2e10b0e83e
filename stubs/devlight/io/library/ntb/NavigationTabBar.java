/*
 * Stand-in for NavigationTabBar (the library is not served here): a plain row with one TextView a
 * model, its icon above its title. A tap selects that tab and calls the listener at the start and
 * at the end of the selection (there is no animation in between).
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends LinearLayout {

    public enum TitleMode {ALL, ACTIVE}

    private final List<Model> models = new ArrayList<>();
    private OnTabBarSelectedIndexListener listener;
    private boolean isTitled;
    private float titleSize;
    private int modelIndex = -1;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty body in this stub, so icons never scale; the library scales the selected tab's icon
     * when this is on.
     */
    public void setIsScaled(boolean isScaled) {
    }

    public void setIsTitled(boolean isTitled) {
        this.isTitled = isTitled;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    /**
     * Ignored in this stub, which titles every tab alike, unlike the library, where ACTIVE shows
     * only the selected tab's title.
     */
    public void setTitleMode(TitleMode titleMode) {
    }

    /**
     * Ignored, since this stub has no animation.
     */
    public void setAnimationDuration(int duration) {
    }

    public void setModels(List<Model> models) {
        this.models.clear();
        this.models.addAll(models);
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, model.icon, null, null);
            // The title flag and size are read only here, so in this stub they must be set before
            // setModels, unlike the library, which reads them whenever it draws.
            if (isTitled) tab.setText(model.title);
            if (titleSize > 0) tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            tab.setTextColor(model.color);
            final int index = i;
            tab.setOnClickListener(v -> setModelIndex(index, false));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    /** Selects the tab at index; a tab already selected is selected again only when forced. */
    public void setModelIndex(int index, boolean force) {
        if (index == modelIndex && !force) return;
        modelIndex = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
        if (listener != null) {
            listener.onStartTabSelected(models.get(index), index);
            listener.onEndTabSelected(models.get(index), index);
        }
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable icon;
        private final int color;
        private final String title;

        private Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            title = builder.title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
