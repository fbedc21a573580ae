/*
 * One click-listener class serves ten unrelated buttons. The constructor's mode picks a branch in
 * onClick, and target is cast to the type that branch expects, so mode and target must be passed
 * as a matching pair. The branches go back in a WebViewActivity, forward a MediaView click, close
 * dialogs, clear or unmask an input field, start a purchase flow, and send feedback. The
 * dialog-fragment branches log an analytics event and finish by closing their dialog, except when
 * the feedback text is blank.
 */
package app.ui.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fields.InputField;
import fields.PasswordField;

import bindings.FeedbackBinding;

import strings.StringUtils;
import strings.TextUtilsKt;

import com.fenreria.sdk.core.activity.WebViewActivity;
import com.fenreria.sdk.nativead.MediaView;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.veltelix.feedback.api.SlackMessageBody;
import com.open.smart.ai.chatbot.R;

import purchase.June3023PurchaseFragment;
import purchase.June3023PurchaseFragment.LiveDataObserver;
import purchase.PurchaseProductLambda;

import app.feedback.ui.DiscountDialogFragment;
import app.feedback.ui.DiscountDialogFragment2;
import app.feedback.ui.FeedbackDialogFragment;
import app.feedback.ui.RatingDialogFragment;

import app.network2.SlackApi;

import feedback.FeedbackConfiguration;
import feedback.FeedbackSender;
import feedback.SlackApiProvider;
import feedback.SlackResponseCallback;

import events.Analytics;

import util.ResponseMapper;

import analytics.session.AppUtils;

import checks.NullChecks;

import core.LazyValue;
import core.Pair2;

import maps.MapBuilders;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 9 are handled, and any other value takes the mode
     * 3 branch.
     */
    public final int mode;
    /**
     * The object the chosen branch acts on. Its runtime type must match the mode, or the cast in
     * onClick throws ClassCastException.
     */
    public final Object target;

    public SwitchClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) target;
                int webViewValue = WebViewActivity.m;
                webViewActivity.onBackPressed();
                return;
            case 1:
                MediaView mediaView = (MediaView) target;
                // Forwards the click, with the same view, to mediaView.l, read as an
                // OnClickListener. When it is null the click is dropped.
                View.OnClickListener onClickListener = mediaView.l;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 2:
                Dialog dialog = (Dialog) target;
                int rewardValue = SspRewardVideoShowActivity.X;
                // Only closes the dialog given as target; nothing is logged.
                dialog.dismiss();
                return;
            case 3:
            // Unknown modes share this branch with mode 3.
            default:
                DiscountDialogFragment2 discountDialogFragment2 = (DiscountDialogFragment2) target;
                int discountUnset = DiscountDialogFragment2.UNSET_VALUE;
                NullChecks.checkParameterNotNull(discountDialogFragment2, "this$0");
                // The event name depends on where the dialog was opened from: source "before_home"
                // logs the after-splash event, and any other value logs the plain click event.
                if (!NullChecks.areEqual(discountDialogFragment2.source, "before_home")) {
                    Analytics.logEvent(discountDialogFragment2, "dialog_disscount_click_x", null);
                } else {
                    Analytics.logEvent(discountDialogFragment2, "dialog_disscount_after_splash_click_x", null);
                }
                // cancel is used rather than dismiss, so any cancel listener on the dialog runs
                // before it closes.
                Dialog secondDiscountDialog = discountDialogFragment2.dialog;
                if (secondDiscountDialog != null) {
                    secondDiscountDialog.cancel();
                    return;
                }
                return;
            case 4:
                InputField inputField = (InputField) target;
                // Without an EditText nothing happens, and refresh is skipped too.
                EditText editText = inputField.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // refresh runs once the text is cleared, and also when getText returned null.
                    inputField.refresh();
                    return;
                }
                return;
            case 5:
                // Toggles password masking while keeping the cursor position
                PasswordField passwordField = (PasswordField) target;
                if (passwordField.textView != null) {
                    int selectionEnd = passwordField.textView.getSelectionEnd();
                    TextView textView = passwordField.textView;
                    // 1 when the field currently uses PasswordTransformationMethod (text hidden),
                    // otherwise 0. The branch below flips this, so hidden text becomes shown and
                    // shown text becomes hidden.
                    int isMasked = (textView == null || !(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) ? 0 : 1;
                    if (isMasked != 0) {
                        passwordField.textView.setTransformationMethod(null);
                    } else {
                        passwordField.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the cursor is
                    // restored only for a real position. For example, a cursor at 5 is put back at
                    // 5 after the toggle.
                    if (selectionEnd >= 0) {
                        passwordField.textView.setSelection(selectionEnd);
                    }
                    passwordField.refresh();
                    return;
                }
                return;
            case 6:
                June3023PurchaseFragment june3023PurchaseFragment = (June3023PurchaseFragment) target;
                int purchaseResult = June3023PurchaseFragment.RESULT_NONE;
                NullChecks.checkParameterNotNull(june3023PurchaseFragment, "this$0");
                // The event name comes from the view model and carries the plan id as its single
                // "plan" parameter; plan id "p1" gives the map {plan=p1}.
                String eventName = june3023PurchaseFragment.getViewModel().eventName;
                Pair2[] params = new Pair2[1];
                String planId = june3023PurchaseFragment.getViewModel().planId;
                params[0] = new Pair2("plan", planId);
                Analytics.logEvent(june3023PurchaseFragment, eventName, MapBuilders.mapOf(params));
                // The observer is bound to the view lifecycle owner, so LiveData stops delivering
                // product updates once the fragment's view is destroyed. PurchaseProductLambda
                // handles each emitted value.
                june3023PurchaseFragment.getViewModel().productsLiveData.observe(june3023PurchaseFragment.getViewLifecycleOwner(), new LiveDataObserver(new PurchaseProductLambda(june3023PurchaseFragment)));
                return;
            case 7:
                DiscountDialogFragment discountDialogFragment = (DiscountDialogFragment) target;
                int discountDefault = DiscountDialogFragment.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(discountDialogFragment, "this$0");
                // Same source-dependent logging and cancel as the mode 3 branch, applied to the
                // first discount dialog type.
                if (!NullChecks.areEqual(discountDialogFragment.source, "before_home")) {
                    Analytics.logEvent(discountDialogFragment, "dialog_disscount_click_x", null);
                } else {
                    Analytics.logEvent(discountDialogFragment, "dialog_disscount_after_splash_click_x", null);
                }
                Dialog discountDialog = discountDialogFragment.dialog;
                if (discountDialog != null) {
                    discountDialog.cancel();
                    return;
                }
                return;
            case 8:
                FeedbackDialogFragment feedbackDialogFragment = (FeedbackDialogFragment) target;
                int feedbackDefault = FeedbackDialogFragment.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(feedbackDialogFragment, "this$0");
                FeedbackBinding feedbackBinding = feedbackDialogFragment.binding;
                NullChecks.checkNotNull(feedbackBinding);
                // The input is trimmed first, so whitespace-only text counts as blank when isBlank
                // judges it so. The click then returns without logging, sending or closing the
                // dialog.
                String feedbackText = StringUtils.trim(feedbackBinding.input.getText().toString()).toString();
                if (TextUtilsKt.isBlank(feedbackText)) {
                    return;
                }
                Analytics.logEvent(feedbackDialogFragment, "dialog_sendfeedback_click_send", null);
                // The prefixed message goes to FeedbackSender and Slack, while the email below
                // carries only the trimmed text. For the input "  hi " the message is "[Android]
                // New Feedback: hi".
                String message = "[Android] New Feedback: ".concat(feedbackText);
                NullChecks.checkParameterNotNull(message, "message");
                FeedbackSender feedbackSender = new FeedbackSender();
                // getValue on this lazy wrapper is only called inside the channel branch below.
                LazyValue slackApi = ResponseMapper.lazyOf(SlackApiProvider.INSTANCE);
                feedbackSender.sendFeedback(message, null, null);
                // Also posts the feedback to Slack when a channel is configured
                if (message.length() != 0) {
                    // The Slack post needs both a non-null loggerSink and a non-null
                    // slackChannelId. If either is missing the post is skipped, but the email and
                    // the toasts still happen.
                    FeedbackConfiguration loggerSink = AppUtils.loggerSink;
                    if (loggerSink != null) {
                        String slackChannelId = loggerSink.slackChannelId;
                        if (slackChannelId != null) {
                            StringBuffer stringBuffer = new StringBuffer("");
                            // Triple backticks make Slack render the text as a code block, e.g.
                            // ```[Android] New Feedback: hi```.
                            stringBuffer.append("```");
                            stringBuffer.append(message);
                            stringBuffer.append("```");
                            String formattedMessage = stringBuffer.toString();
                            NullChecks.checkExpressionNotNull(formattedMessage, "StringBuffer(\"\")\n       \u2026)\n            .toString()");
                            SlackMessageBody body = new SlackMessageBody(slackChannelId, formattedMessage);
                            ((SlackApi) slackApi.getValue()).postMessage(body).enqueue(new SlackResponseCallback(null, null));
                        }
                    }
                }
                Context context = feedbackDialogFragment.requireContext();
                NullChecks.checkExpressionNotNull(context, "requireContext()");
                // SENDTO with a bare mailto: URI limits the choice to apps that handle mailto. The
                // recipient, the subject and the trimmed text are passed as extras.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
                intent.putExtra("android.intent.extra.TEXT", feedbackText);
                // If no app can take the intent, the exception is caught and an error toast is
                // shown (duration 0 is Toast.LENGTH_SHORT). Either way the thank-you toast follows
                // and the dialog is dismissed.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "Oops, Something went wrong", 0).show();
                    e.printStackTrace();
                }
                Toast.makeText(feedbackDialogFragment.requireContext(), R.string.feedback_thank, 0).show();
                Dialog feedbackDialog = feedbackDialogFragment.dialog;
                if (feedbackDialog != null) {
                    feedbackDialog.dismiss();
                    return;
                }
                return;
            case 9:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) target;
                int ratingDefault = RatingDialogFragment.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(ratingDialogFragment, "this$0");
                Analytics.logEvent(ratingDialogFragment, "dialog_feedback_click_yes", null);
                // The feedback dialog is shown through the parent fragment manager before this
                // rating dialog is dismissed.
                new FeedbackDialogFragment().show(ratingDialogFragment.getParentFragmentManager(), null);
                Dialog ratingDialog = ratingDialogFragment.dialog;
                if (ratingDialog != null) {
                    ratingDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
