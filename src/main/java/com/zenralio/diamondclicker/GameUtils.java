package com.zenralio.diamondclicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GameUtils {
    /**
     * Per-tick totals at or above this value are shown as the infinity text instead of a number.
     */
    public static final BigDecimal LIMIT = new BigDecimal("1000000000000000000000000000000000000");
    private static Toast toast;

    // Groups the digits with commas and shortens large numbers with a suffix.
    public static String formatNumber(String input) {
        // Length alone picks the scale, so the input is taken to be digits only. Lengths of 13–15
        // digits get "Trillion", 16 and up get "T", and the same pattern applies to Q and S.
        // Examples: "1234" gives "1,234", 13 digits give "1Trillion", 16 digits give "1,234T".
        String suffix = "";
        boolean comma = true;
        if (input.length() <= 3) {
            return input;
        } else {
            if (input.length() > 24) {
                if (input.length() > 27) {
                    suffix = "S";
                } else {
                    suffix = "Septillion";
                }
                input = input.substring(0, input.length() - 24);
                if (input.length() <= 3) {
                    comma = false;
                }
            } else if (input.length() > 18) {
                if (input.length() > 21) {
                    suffix = "Q";
                } else {
                    suffix = "Quintillion";
                }
                input = input.substring(0, input.length() - 18);
                if (input.length() <= 3) {
                    comma = false;
                }
            } else if (input.length() > 12) {
                if (input.length() > 15) {
                    suffix = "T";
                } else {
                    suffix = "Trillion";
                }
                input = input.substring(0, input.length() - 12);
                if (input.length() <= 3) {
                    comma = false;
                }
            }
            // This is the size of the leading group. With 7 digits, (7-1)%3+1 is 1, giving "1"
            // followed by "234","567".
            int splitIndex = (input.length() - 1) % 3 + 1;
            String prefix = input.substring(0, splitIndex);
            input = input.substring(splitIndex);
            ArrayList<String> groups = new ArrayList<>();
            for (int i = 0; i < input.length() / 3; i++) {
                String group = input.substring(i * 3, i * 3 + 3);
                groups.add(group);
            }
            StringBuilder groupedString = new StringBuilder();
            for (int i = 0; i < groups.size(); i++) {
                groupedString.append(groups.get(i));
                if (i != groups.size() - 1) {
                    groupedString.append(",");
                }
            }
            // comma is false only when the scaled part has at most three digits. In that case
            // there is no group after it, and a comma would dangle.
            return prefix + (comma ? "," : "") + groupedString.toString() + suffix;
        }
    }

    /**
     * One Toast is shared by all calls. Later calls only swap its text, so the first caller's
     * context and the black/white styling (where the toast has a view) persist, and rapid calls
     * replace the message instead of queueing.
     */
    public static void showToast(Context context, int content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            // A text toast has no view on Android 11 and later; only a view is styled.
            if (toast.getView() != null) {
                Drawable background = toast.getView().getBackground();
                background.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
                tv.setTextColor(Color.WHITE);
            }
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    /**
     * Same shared Toast as the int overload, so the two overloads overwrite each other's text.
     */
    public static void showToast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            // A text toast has no view on Android 11 and later; only a view is styled.
            if (toast.getView() != null) {
                Drawable background = toast.getView().getBackground();
                background.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
                tv.setTextColor(Color.WHITE);
            }
        } else {
            toast.setText(content);
        }
        toast.show();
    }
}
