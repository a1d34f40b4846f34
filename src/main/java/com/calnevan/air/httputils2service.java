package com.calnevan.air;

import android.app.Service;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

// Runs the requests of httpjob off the main thread, then hands jobdone(job) on to the job's target module as
// CallSubDelayed does: a paused screen gets it when it resumes.
public class httputils2service extends Service {
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
return null;
}
public static String  _process_globals() throws Exception{
return "";
}
// A link without a scheme is appended to the server_url resource; text is the POST body (null for GET).
static void _submitjob(final httpjob _job,final String _method,final String _link,final String _text) {
final String _full = _link.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*://.*") ? _link : BA.applicationContext.getString(R.string.server_url) + _link;
new Thread(new Runnable() {
public void run() {
try {
HttpURLConnection _con = (HttpURLConnection) _encode(_full).openConnection();
_con.setRequestMethod(_method);
if (_text != null) {
_con.setDoOutput(true);
try (OutputStream _out = _con.getOutputStream()) { _out.write(_text.getBytes(StandardCharsets.UTF_8)); }
}
int _code = _con.getResponseCode();
_job._success = _code >= 200 && _code < 300;
_job._response = _read(_job._success ? _con.getInputStream() : _con.getErrorStream());
_job._errormessage = _job._success ? "" : _job._response;
_con.disconnect();
} catch (Exception e) {
_job._success = false;
_job._response = "";
_job._errormessage = e.toString();
}
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(_job._ba,_job._target,"JobDone",_job);
}
}).start();
}
// Percent-encodes the characters that are illegal in a URL (spaces, line breaks, non-ASCII...) as UTF-8; the escapes
// that the link already holds (a value that the app encoded) stay as they are.
private static URL _encode(String _link) throws Exception {
StringBuilder _sb = new StringBuilder();
for (byte _b : _link.getBytes(StandardCharsets.UTF_8)) {
int _c = _b & 0xff;
if (_c > 32 && _c < 127 && "\"<>\\^`{|}".indexOf(_c) < 0) _sb.append((char) _c);
else _sb.append(String.format("%%%02X", _c));
}
return new URL(_sb.toString());
}
private static String _read(InputStream _in) throws Exception {
if (_in == null)
return "";
ByteArrayOutputStream _buf = new ByteArrayOutputStream();
try (InputStream _i = _in) { _i.transferTo(_buf); }
return _buf.toString("UTF-8");
}
}
