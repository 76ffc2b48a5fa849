package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

/**
 * Action for notifications.
 */
public final class NotificationAction {
      /**
       * Title of the action.
       */
      public final CharSequence title;
      /**
       * Resource id of {@link #icon}, when it has one.
       */
      @Deprecated
    public int iconResId;
      /**
       * Icon compat.
       */
      public IconCompat icon;
      /**
       * {@link PendingIntent}.
       */
      public final PendingIntent actionIntent;
      /**
       * {@link Bundle}.
       */
      public final Bundle extras;
      /**
       * Set to true by the constructor.
       */
      public boolean autoCancel;
      /**
       * Show user UI.
       */
      public final boolean showsUserInterface;
      public final RemoteInput[] remoteInputs;
      /**
       * Whether generated replies are allowed.
       */
      public final boolean allowGeneratedReplies;
      public final boolean isContextual;
      public final int semanticAction;

      /**
       * Constructor.
       *
       * @param title  of an action for the notification.
       * @param intent pending intent of the action.
       */
      public NotificationAction(final String title, final PendingIntent intent) {
          final IconCompat iconCompat = IconCompat.createWithResource("", 2131165700);
          final Bundle bundle = new Bundle();
          this.autoCancel = true;
          this.icon = iconCompat;
          final int type = iconCompat.mType;
          // iconResId is set only when the resolved type is 2. A type of -1 means the type is
          // resolved from mObj1. For any other type, iconResId keeps its default of 0.
          if ((type == -1 ? IconCompat.Api23Impl.getType(iconCompat.mObj1) : type) == 2) {
                this.iconResId = iconCompat.getResId();
          }
          this.title = NotificationCompat.Builder.limitCharSequenceLength(title);
          this.actionIntent = intent;
          this.extras = bundle;
          // No remote inputs are attached to this action.
          this.remoteInputs = null;
          this.allowGeneratedReplies = true;
          this.semanticAction = 0;
          this.autoCancel = true;
          this.showsUserInterface = false;
          this.isContextual = false;
    }
}
