/*
 * Touch handler for the share button: pressing shows the hover image, and releasing restores it
 * and opens the Facebook share dialog for a link read from a string resource. Any failure shows a
 * long toast with the no-Facebook-app message instead.
 */
package unnamed;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.zallavio.flappynyancat.MainGame;
import com.zallavio.flappynyancat.R;

public final class ShareTouchListener implements View.OnTouchListener {
    private MainGame game;

    public ShareTouchListener(MainGame game) {
        this.game = game;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            game.shareImage.setImageResource(R.drawable.btn_share_hover);
            return true;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            game.shareImage.setImageResource(R.drawable.btn_share);

            try {
                // The SDK is initialized on every tap, before the content is built.
                FacebookSdk.sdkInitialize(game);

                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(game.getString(R.string.facebook_share_link)))
                        .build();

                ShareDialog.show(game, content);
            } catch (NoClassDefFoundError ignore) {
                Toast.makeText(game, game.getString(R.string.Error_no_facebook_app_installed), Toast.LENGTH_LONG).show();
            } catch (NoSuchFieldError ignore) {
                Toast.makeText(game, game.getString(R.string.Error_no_facebook_app_installed), Toast.LENGTH_LONG).show();
            } catch (Exception ignore) {
                Toast.makeText(game, game.getString(R.string.Error_no_facebook_app_installed), Toast.LENGTH_LONG).show();
            }

            return true;
        }

        return false;
    }
}
