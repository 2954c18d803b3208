/*
 * Opens a share chooser whose main target is an email intent carrying the share subject and body.
 * It asks the package manager for activities that accept plain-text sends, then checks each one's
 * package name. An email app has the email intent pinned to its package, while a fixed set of
 * social, messaging and Gmail packages each get an explicit, labelled intent. These are added as
 * extra chooser entries; any other matching package is left out.
 */
package com.zenralio.diamondclicker;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.Html;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ShareButtonListener implements View.OnClickListener {
    final OptionsDialog dialog;

    ShareButtonListener(OptionsDialog dialog, GameActivity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.playEffect(dialog.activity.clickSoundId);

        String subject = dialog.activity.getString(R.string.share_title);
        String body = dialog.activity.getString(R.string.share_content);

        final Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The rfc822 type limits the chooser's own matches to apps that handle email messages.
        emailIntent.setType("message/rfc822");

        PackageManager pm = dialog.activity.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // The email intent becomes the chooser's base target; the loop below adds extra targets to
        // the chooser.
        Intent openInChooser = Intent.createChooser(emailIntent, null);

        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Extract the label and repackage the target in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            // Checked first, so a package containing "android.email" never reaches the social
            // branch.
            if(packageName.contains("android.email")) {
                emailIntent.setPackage(packageName);
            } else if(packageName.contains("twitter") || packageName.contains("facebook") || packageName.contains("mms") || packageName.contains("android.gm")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Gmail gets the body rendered from HTML, plus a subject and the email type; the
                // other packages receive only the plain body text.
                if(packageName.contains("android.gm")) {

                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.setType("message/rfc822");
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, body);
                }

                // Wrapping the intent keeps the app's own label and icon, so the entry looks like
                // a normal chooser item.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }

        // If no package matched, this is an empty array and the chooser shows only its email
        // targets.
        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        dialog.activity.startActivity(openInChooser);
        dialog.dismiss();
    }
}
