package io.velsavio.capture.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;
import io.velsavio.capture.framework.util.StringUtils;

/**
 * Static helpers that fill in a text view from a list of candidate strings and switch an image
 * view between collapse and expand icons.
 */
public final class ViewBinder
{

    /**
     * Shows the first candidate that is not empty. For ("", "b", "c") the view shows "b" and
     * becomes visible. If every candidate is empty, or none are given, the view is hidden when
     * paramBoolean is true. Otherwise it is left unchanged, keeping its old text and visibility.
     */
    public static void setTextOrHide(TextView txt, boolean paramBoolean, String... paramVarArgs)
    {
        int i = paramVarArgs.length;
        int j = 0;
        String txt0 = null;
        while (j < i)
        {
            txt0 = paramVarArgs[j];
            if (!StringUtils.isEmpty(txt0))
                break;
            j++;
        }
        // No usable text among the candidates
        if (j >= i)
            txt0 = null;
        if (!StringUtils.isEmpty(txt0)) {
            txt.setVisibility(View.VISIBLE);
            txt.setText(txt0);
            return;
        }
        if (paramBoolean) {
            txt.setVisibility(View.GONE);
            return;
        }
    }

    public static void setExpandCollapseIcon(ImageView img, boolean flag)
    {
        Resources resources = img.getResources();
        // Uses the collapse icon when the flag is true and the expand icon when it is false, both
        // resolved against the view's current theme.
        Drawable drawable =   flag ? ResourcesCompat.getDrawable(resources, R.drawable.ic_action_collapse, img.getContext().getTheme()) :  ResourcesCompat.getDrawable(resources, R.drawable.ic_action_expand, img.getContext().getTheme());

        img.setImageDrawable(drawable);
    }
}
