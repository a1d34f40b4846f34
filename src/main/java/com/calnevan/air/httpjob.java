/*
 * Carries the name, target and result of one request. _poststring and _download2 hand the job to
 * httputils2service._submitjob, and _getstring returns the stored _response.
 */
package com.calnevan.air;

import anywheresoftware.b4a.BA;

// One HTTP request of a module: httputils2service runs it and raises jobdone(job) on the target module.
public class httpjob {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
BA _ba = null;
Object _target = null;
String _response = "";
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
this._ba = _ba;
_jobname = _name;
this._target = _target;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
httputils2service._submitjob(this,"POST",_link,_text);
return "";
}
public String  _download2(String _link,String _params) throws Exception{
// _params is appended as is, so it must already carry its own separator and encoding.
httputils2service._submitjob(this,"GET",_link+_params,null);
return "";
}
public String  _getstring() throws Exception{
return _response;
}
public String  _release() throws Exception{
// Clears only the response text; the name, target and flags stay.
_response = "";
return "";
}
}
