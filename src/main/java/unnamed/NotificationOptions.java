/*
 * Holds the settings for a media notification in final fields. These are a list of action names,
 * an array of compact-view indices, a skip step in milliseconds, a target activity name, and a
 * long run of int fields whose names end in Res. The constructor copies the incoming list and
 * array. Later changes the caller makes to its own list or array therefore do not reach this
 * object. Writing to a parcel is delegated to NotificationOptionsCreator, which also backs CREATOR
 * for reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NotificationOptions extends AbstractSafeParcelable {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on this shared default throws
     * UnsupportedOperationException.
     */
    private static final List<String> defaultActions = Arrays.asList(new String[]{"com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK", "com.google.android.gms.cast.framework.action.STOP_CASTING"});
    private static final int[] defaultCompactViews = {0, 1};
    /**
     * Android finds a parcelable's reader through this public static CREATOR field, so it must
     * keep this name and modifiers.
     */
    public static final Parcelable.Creator<NotificationOptions> CREATOR = new NotificationOptionsCreator();
    final int accentColorRes;
    final List<String> actionNames;
    final int contentTitleRes;
    final int disconnectIconRes;
    final int disconnectTitleRes;
    final int emptyIconRes;
    final int extraFlagsRes;
    final int forwardIconRes;
    final int forwardTitleRes;
    final int iconSizeRes;
    final int loadingIconRes;
    final int[] compactViewIndices;
    final int notificationColorRes;
    final int nullIconRes;
    final int pauseIconRes;
    final int pauseTitleRes;
    final int playIconRes;
    final int playTitleRes;
    final int progressBarRes;
    final int rewindIconRes;
    final int rewindTitleRes;
    /**
     * A long, unlike the int fields around it, so the reader and writer must use long accessors
     * for this field.
     */
    final long skipStepMs;
    final int skipNextIconRes;
    final int skipNextTitleRes;
    final int skipPrevIconRes;
    final int skipPrevTitleRes;
    final int smallIconRes;
    final int stopIconRes;
    final int stopTitleRes;
    final String targetActivity;
    final int textLineRes;
    final int versionCode;

    /**
     * The parameter order (version, actions, indices, skip step, activity, then 27 ints) differs
     * from the field order above. Adjacent int parameters can be swapped without a compile error,
     * so callers must follow this exact order.
     */
    public NotificationOptions(int versionCode, List<String> actions, int[] compactViewIndices, long skipStepMs, String targetActivity, int playIconRes, int pauseIconRes, int rewindIconRes, int forwardIconRes, int disconnectIconRes, int skipNextIconRes, int skipPrevIconRes, int stopIconRes, int playTitleRes, int pauseTitleRes, int rewindTitleRes, int forwardTitleRes, int disconnectTitleRes, int skipNextTitleRes, int skipPrevTitleRes, int stopTitleRes, int notificationColorRes, int accentColorRes, int smallIconRes, int contentTitleRes, int textLineRes, int progressBarRes, int iconSizeRes, int emptyIconRes, int loadingIconRes, int nullIconRes, int extraFlagsRes) {
        this.versionCode = versionCode;
        // A null list stays null rather than becoming an empty list, so readers of actionNames
        // must handle null.
        if (actions != null) {
            // The copy means a caller that later changes its own list does not change these
            // options.
            this.actionNames = new ArrayList<>(actions);
        } else {
            this.actionNames = null;
        }
        // A null array stays null. Otherwise Arrays.copyOf with the full length gives an
        // independent array of equal size, and an empty input yields an empty copy.
        if (compactViewIndices != null) {
            this.compactViewIndices = Arrays.copyOf(compactViewIndices, compactViewIndices.length);
        } else {
            this.compactViewIndices = null;
        }
        this.skipStepMs = skipStepMs;
        this.targetActivity = targetActivity;
        this.playIconRes = playIconRes;
        this.pauseIconRes = pauseIconRes;
        this.rewindIconRes = rewindIconRes;
        this.forwardIconRes = forwardIconRes;
        this.disconnectIconRes = disconnectIconRes;
        this.skipNextIconRes = skipNextIconRes;
        this.skipPrevIconRes = skipPrevIconRes;
        this.stopIconRes = stopIconRes;
        this.playTitleRes = playTitleRes;
        this.pauseTitleRes = pauseTitleRes;
        this.rewindTitleRes = rewindTitleRes;
        this.forwardTitleRes = forwardTitleRes;
        this.disconnectTitleRes = disconnectTitleRes;
        this.skipNextTitleRes = skipNextTitleRes;
        this.skipPrevTitleRes = skipPrevTitleRes;
        this.stopTitleRes = stopTitleRes;
        this.notificationColorRes = notificationColorRes;
        this.accentColorRes = accentColorRes;
        this.smallIconRes = smallIconRes;
        this.contentTitleRes = contentTitleRes;
        this.textLineRes = textLineRes;
        this.progressBarRes = progressBarRes;
        this.iconSizeRes = iconSizeRes;
        this.emptyIconRes = emptyIconRes;
        this.loadingIconRes = loadingIconRes;
        this.nullIconRes = nullIconRes;
        this.extraFlagsRes = extraFlagsRes;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids and order are defined in NotificationOptionsCreator, the same class that backs
        // CREATOR.
        NotificationOptionsCreator.writeToParcel(this, dest);
    }
}
