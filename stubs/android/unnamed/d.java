/*
 * Stand-in for the obfuscated confirm dialog that FavoritesActivity calls (its library can't be
 * had here), built on android.app.AlertDialog: a(title), b(message), c(cancel text),
 * d(confirm text), a(listener) for the confirm button, a() closes it, show().
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class d {

	public interface a {
		void onClick(d dialog);
	}

	private final AlertDialog.Builder builder;
	private AlertDialog dialog;
	private a confirmListener;

	public d(Context context, int type) {
		builder = new AlertDialog.Builder(context);
	}

	public d a(String title) {
		builder.setTitle(title);
		return this;
	}

	public d b(String message) {
		builder.setMessage(message);
		return this;
	}

	public d c(String cancelText) {
		builder.setNegativeButton(cancelText, null);
		return this;
	}

	public d d(String confirmText) {
		builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				if (confirmListener != null)
					confirmListener.onClick(d.this);
			}
		});
		return this;
	}

	public d a(a listener) {
		confirmListener = listener;
		return this;
	}

	public void a() {
		dialog.dismiss();
	}

	public void show() {
		dialog = builder.show();
	}
}
