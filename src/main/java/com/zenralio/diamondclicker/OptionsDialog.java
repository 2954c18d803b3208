/*
 * Builds the options dialog from an inflated view by finding each control by id and attaching a
 * listener to it. Each listener receives this dialog and reaches the game activity through its
 * activity field. It uses that to change game data, play sounds or start other screens.
 */
package com.zenralio.diamondclicker;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class OptionsDialog extends AlertDialog {
    /**
     * Shared with every listener created below, which read the activity and its gameData through
     * this field.
     */
    final GameActivity activity;
    protected OptionsDialog(GameActivity activity, Context context, View view) {
        super(context);
        this.activity = activity;

        Button resetButton = (Button)view.findViewById(R.id.dialog_option_reset);
        resetButton.setOnClickListener(new ResetClickListener(this, activity));

        Button statsButton = (Button)view.findViewById(R.id.dialog_option_stats);
        statsButton.setOnClickListener(new StatsButtonListener(this, activity));

        TextView subtitleText = (TextView)view.findViewById(R.id.dialog_option_subtitle);
        // Turns any recognisable links in the subtitle into clickable spans.
        Linkify.addLinks(subtitleText, Linkify.ALL);
        // The subtitle string is HTML, so it is rendered into styled text instead of being shown
        // as raw markup.
        subtitleText.setText(Html.fromHtml(activity.getString(R.string.option_subtitle)));
        // Without this movement method, link spans in the TextView would not respond to taps.
        subtitleText.setMovementMethod(LinkMovementMethod.getInstance());

        Button muteButton = (Button)view.findViewById(R.id.dialog_option_mute);
        // soundSetting 0, 1 and any other value map to the same three labels that MuteButtonListener
        // cycles through.
        if (activity.gameData.soundSetting == 0){
            muteButton.setText(activity.getString(R.string.option_mute));
        } else if (activity.gameData.soundSetting == 1) {
            muteButton.setText(activity.getString(R.string.option_mute_steve));
        } else {
            muteButton.setText(activity.getString(R.string.option_unmute));
        }
        // The listener keeps the button so it can relabel it each time the setting cycles.
        muteButton.setOnClickListener(new MuteButtonListener(this, activity, muteButton));

        Button rateButton = (Button)view.findViewById(R.id.dialog_option_rate);
        rateButton.setOnClickListener(new RateButtonListener(this, activity));

        Button shareButton = (Button)view.findViewById(R.id.dialog_option_share);
        shareButton.setOnClickListener(new ShareButtonListener(this, activity));
    }
}
