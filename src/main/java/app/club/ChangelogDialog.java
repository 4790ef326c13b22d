package app.club;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.WebView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sylelin.superliga.app.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Renders the bundled changelog.xml as HTML in a WebView inside an AlertDialog.
 */
public class ChangelogDialog
{
	/**
	 * Optional; ForwardDismissListener calls it whenever the dialog closes. It may stay null.
	 */
	DialogInterface.OnDismissListener dismissListener;

	
	final Context context;
    /**
     * Inlined into every generated page by buildStyle.
     */
    private String css = "h1 { margin-left: 0px; font-size: 12pt; }" +
					"li { margin-left: 0px; font-size: 9pt; }" +
					"ul { padding-left: 30px; }" +
					".summary { font-size: 9pt; color: #606060; display: block; clear: left; }" +
					".date { font-size: 9pt; color: #606060;  display: block; }";
    
	public ChangelogDialog(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Builds a changelog string from R.xml.changelog. 
	 * Reads R.xml.changelog and creates a HTML formatted changelog. 
	 * Optionally, release items can be omitted by specifying a version filter.
	 * @param resId XML resource id; not read, R.xml.changelog is always parsed
	 * @param res Resources for the target package
	 * @param filterVersion version code (not name); 0 displays all (default); otherwise, includes releases with version code == filterVersion
	 * @return HTML formatted changelog; empty if filter found no matches
	 */
	private String buildChangelog(int resId, Resources res, int filterVersion)
	{
		final StringBuilder sb = new StringBuilder();
		
		sb.append("<html><head>");
		sb.append(buildStyle());
		sb.append("</head><body>");
		XmlResourceParser xml;
		
		final String namespace = null;
		
		boolean filterMatched = false;
		
		xml = res.getXml(R.xml.changelog);
		try
		{
			int eventType = xml.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if (eventType == XmlPullParser.START_TAG)
				{					
					// Every release element needs a versioncode attribute. A missing or
					// non-numeric value throws NumberFormatException out of this method, because
					// only parser and IO errors are caught.
					if (xml.getName().equals("release"))
					{
						// Filter release items by version code if necessary
						int versionCode = Integer.parseInt(xml.getAttributeValue(namespace, "versioncode")); 
						if (filterVersion == 0 || versionCode == filterVersion)
						{
							appendRelease(sb, xml);
							filterMatched = true;
						}
					}
				}
	
				eventType = xml.next();
			}
		}
		catch (XmlPullParserException e)
		{
			Log.e("ChangeLogDialog", e.getMessage(), e);
			// An empty result makes showChangelog skip the dialog, so a parse error shows nothing.
			return "";
		}
		catch (IOException e)
		{
			Log.e("ChangeLogDialog", e.getMessage(), e);
			return "";
		}
		finally
		{
			// Runs on every path, including the early returns above.
			xml.close();
		}
		sb.append("</body></html>");
		
		// Without a matching release the whole page, header included, is dropped, so the caller
		// sees an empty string.
		return (filterMatched ? sb.toString() : "");
	}
	
	/**
	 * Formats the date (optional) from the release item according to system-wide settings
	 * @param date Date string to format, assuming format MM/dd/yyyy
	 * @return Formatted date or original date string (if format unknown)
	 */
	@SuppressLint("SimpleDateFormat")
	private String formatDate(String date)
	{
		// Formatter for format "MM/dd/yyyy", assumed as internal format for date strings in changelog.xml
		SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yyyy");
		try
		{
			Date parsed = parser.parse(date);
			date = DateFormat.getDateFormat(getContext()).format(parsed);
		}
		catch (ParseException e) {}
		return date;
	}
	
	/**
	 * Builds & appends HTML code for one release item to the string builder
	 */
	private void appendRelease(StringBuilder sb, XmlPullParser xml) throws IOException, XmlPullParserException
	{
		final String namespace = null;

		// Attribute text is appended without HTML escaping, so markup in changelog.xml is rendered
		// as HTML.
		sb.append("<h1>Release: ").append(xml.getAttributeValue(namespace, "version")).append("</h1>");
		
		// Date: optional
		if (xml.getAttributeValue(namespace, "date") != null)
		{
			sb.append("<span class='date'>").append(formatDate(xml.getAttributeValue(namespace, "date"))).append("</span>");
		}
		// Summary: optional
		if (xml.getAttributeValue(namespace, "summary") != null)
		{
			sb.append("<span class='summary'>").append(xml.getAttributeValue(namespace, "summary")).append("</span>");
		}
		sb.append("<ul>");
		
		// Read until the first end tag that does not close a change item
		int eventType = xml.getEventType();
		// Stops at the release's own end tag, which is the first end tag not named change. End
		// tags of change items are passed over.
		while (!(eventType == XmlPullParser.END_TAG && !xml.getName().equals("change")))
		{
			if (eventType == XmlPullParser.START_TAG && xml.getName().equals("change"))
			{
				// Moves from the change start tag onto its text node.
				xml.next();
				sb.append("<li>").append(xml.getText()).append("</li>");
			}
			eventType = xml.next();
		}
		sb.append("</ul>");

	}

	private String getVersionName()
	{
		String version = "";
		try 
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Stays empty if the lookup fails, so the title then ends in a bare "v".
			version = packageInfo.versionName;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			Log.e("ChangeLogDialog", e.getMessage(), e);
		}
		return version;
	}
	
	private String buildStyle()
	{
		return String.format("<style type=\"text/css\">%s</style>", css);
	}
    /**
	 * Displays the changelog dialog.
	 */
    public void show()
    {
    	// 0 disables the version filter.
    	showChangelog(0);
    }
    
	/**
	 * Displays & manages the changelog dialog
	 * @param filterVersionCode If not 0, only the specified release items are displayed (if a corresponding entry in changelog.xml exists)
	 */
	protected void showChangelog(int filterVersionCode)
	{
		String packageName = context.getPackageName();
		Resources res;
		try
		{
			res = context.getPackageManager().getResourcesForApplication(packageName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If the package resources can't be loaded, nothing is shown.
			return;
		}
		
		String title = String.format("%s v%s", res.getString(R.string.title_changelog), getVersionName());
		String change_log = buildChangelog(R.xml.changelog, res, filterVersionCode);
		
		String closeText = res.getString(R.string.changelog_close);
		
		if (change_log.length() != 0)
		{
			WebView webView = new WebView(context);
			webView.loadDataWithBaseURL(null, change_log, "text/html", "utf-8", null);
			
			final AlertDialog alert = new AlertDialog.Builder(context)
		    .setTitle(title)
		    .setView(webView)
		    .setPositiveButton(closeText, new SettingsClickListener(this)) 
		    .setOnCancelListener(new CancelDismissListener(this)) 
		    .create();

			// Set on the built dialog so dismissListener runs however the dialog closes.
			alert.setOnDismissListener(new ForwardDismissListener(this));
			alert.show();
		}
	}	
	
	Context getContext()
	{
		return context;
	}
	
}
