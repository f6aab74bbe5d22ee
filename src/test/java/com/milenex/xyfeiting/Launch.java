/*
 * Starts QiDong2Activity with an ACTION_MAIN intent, follows the intent it starts to the next
 * screen, and prints the visible text of both screens to standard output. It asserts nothing; its
 * output is what each screen showed.
 */
package com.milenex.xyfeiting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milenex.xyfeiting.about.widget.QiDong2Activity;

import org.junit.Test;

/**
 * The app's start under Robolectric: the launcher as a device starts it, then each screen that it
 * opens, with what each shows. Run alone: mvn -B test -Dtest=Launch
 */
public class Launch extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Activity screen = start(QiDong2Activity.class, new Intent(Intent.ACTION_MAIN));
        print(screen);
        Intent next = nextStarted(screen);
        // The class to start is read from the component of the intent the first screen sent, so
        // the test follows whatever screen that is. The cast assumes that class is an Activity.
        screen = start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        final Activity main = screen;
        waitFor(() -> main.findViewById(R.id.recycle_view) != null
                && ((RecyclerView) main.findViewById(R.id.recycle_view)).getChildCount() > 0);
        print(screen);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first and stops at a hidden view, which also skips everything inside
     * it. It prints the text of each non-empty TextView, and buttons count as TextViews.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
