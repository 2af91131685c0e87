/*
 * Plays raw sound resources through MediaPlayer and builds the list of selectable sounds.
 * playSound releases the player it is given before creating a new one, so callers keep the
 * returned player and pass it back on the next call. getSoundList maps a fixed list of names to
 * raw resource ids and resource entry names through the application context.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;

import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.data.model.CustomSoundModel;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SoundPlayer {

    public static final SoundPlayer instance = new SoundPlayer();

    private SoundPlayer() {
    }

    /**
     * Keeps the text after the last slash, so "pkg:raw/noir" gives "noir"; with no slash
     * lastIndexOf yields -1 and the whole string is kept. Null gives null.
     */
    private String trimResourcePath(String str) {
        String substring;
        if (str != null) {
            substring = str.substring(StringsKt.lastIndexOf(str, "/", StringsKt.getLastIndex(str), false) + 1, str.length());
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        } else {
            substring = null;
        }
        return substring;
    }

    /**
     * Lowercases the name with the default locale and looks it up as a raw resource in the app
     * package; getIdentifier returns 0 when none matches. Null comes back only when the context or
     * its resources are null.
     */
    private Integer findRawResourceId(String str) {
        Resources resources;
        Context applicationContext2 = A2MApplication.Companion.getInstance().getApplicationContext();
        if (applicationContext2 == null || (resources = applicationContext2.getResources()) == null) {
            return null;
        }
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Context applicationContext3 = A2MApplication.Companion.getInstance().getApplicationContext();
        return Integer.valueOf(resources.getIdentifier(lowerCase, "raw", applicationContext3 != null ? applicationContext3.getPackageName() : null));
    }

    private String getSoundName(int i) {
        Resources resources;
        String resourceName;
        Context appContext = A2MApplication.Companion.getInstance().getApplicationContext();
        if (appContext == null || (resources = appContext.getResources()) == null) {
            resourceName = null;
        } else {
            resourceName = resources.getResourceName(i);
        }
        // String.valueOf turns a null name into the text "null".
        return String.valueOf(trimResourcePath(resourceName));
    }

    /**
     * When resource is 0 the passed player is returned after being stopped and released; when
     * MediaPlayer.create fails, null is returned.
     */
    public final MediaPlayer playSound(Context context, int resource, MediaPlayer player) {
        stopSound(player);
        if (resource != 0) {
            player = MediaPlayer.create(context, resource);
            if (player != null) {
                player.start();
            }
        }
        return player;
    }

    /**
     * A playing player is stopped first; any non-null player is then released. Any
     * exception is ignored.
     */
    public final void stopSound(MediaPlayer mediaPlayer) {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }
    }

    public final ArrayList getSoundList() {
        // This order sets the order of the returned list; "none" comes first.
        Iterable<String> listOf = CollectionsKt.listOf("none", "minuet", "noir", "sherwood_forest", "spell", "suspense", "tiptoes", "update");
        ArrayList arrayList = new ArrayList();
        for (String str : listOf) {
            ArrayList arrayList2 = arrayList;
            CustomSoundModel customSoundModel = new CustomSoundModel();
            customSoundModel.setSoundId(findRawResourceId(str));
            // The "none" entry keeps the name "none" without a name lookup, though its id is still
            // looked up above.
            String soundName = "none";
            if (!Intrinsics.areEqual(str, "none")) {
                Integer resourceId = findRawResourceId(str);
                soundName = resourceId != null ? getSoundName(resourceId.intValue()) : null;
            }
            customSoundModel.setSoundName(soundName);
            arrayList2.add(customSoundModel);
        }
        return arrayList;
    }
}
