/*
 * Shares one cached picture with other apps through a content URI. getUri builds the address from
 * the package name plus a fixed authority suffix. openFile compares the URI's last path segment
 * with the single allowed image name and opens that file from the cache folder read only. The
 * query, insert, delete and update operations return null or zero, so nothing can be listed or
 * changed through it.
 */
package com.zaltatia.chasefree;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.zaltatia.chasefree.activities.ChaserDefines;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the share intent's receiver read the beaten chaser's picture from the cache folder. It
 * serves that one file, read only.
 */
public class ChaserImageProvider extends ContentProvider {

	/**
	 * The file name becomes the URI's last path segment, which openFile checks. The URI only
	 * resolves if this authority matches the one the provider is registered under.
	 */
	public static Uri getUri(Context c, String fileName) {
		return Uri.parse("content://" + c.getPackageName() + ".chaserimage/" + fileName);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Any other name is refused, so only this one cache file can ever be opened. The file must
		// already exist; MainActivity.getChaserURI writes it before handing out the URI.
		if (!ChaserDefines.CHASER_BEAST_DEFEATED_IMAGE_NAME.equals(uri.getLastPathSegment())) {
			throw new FileNotFoundException(uri.toString());
		}
		File picture = new File(getContext().getCacheDir(), ChaserDefines.CHASER_BEAST_DEFEATED_IMAGE_NAME);
		return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
