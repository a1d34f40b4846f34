/*
 * Parses the string with SAX while keeping two parallel stacks, one MyMap and one text buffer per
 * open element. startElement pushes both, characters append to the top buffer, and endElement pops
 * them and files the element under its name in the parent map. The bottom map, pushed before
 * parsing, becomes the result.
 */
package com.calnevan.air;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

// Turns an XML document into a Map: element name -> its text, or -> a Map.MyMap for an element with children or
// attributes (the attributes under "Attributes"); repeated sibling names -> an ArrayList of their values.
public class xml2map {
public String  _initialize(BA _ba) throws Exception{
return "";
}
public Map  _parse(String _xml) throws Exception{
final ArrayList<Map.MyMap> _maps = new ArrayList<Map.MyMap>();
final ArrayList<StringBuilder> _texts = new ArrayList<StringBuilder>();
_maps.add(new Map.MyMap());
SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(_xml)), new DefaultHandler() {
@Override
public void startElement(String uri, String localName, String qName, Attributes attributes) {
Map.MyMap _m = new Map.MyMap();
if (attributes.getLength() > 0) {
Map.MyMap _a = new Map.MyMap();
for (int i = 0; i < attributes.getLength(); i++)
_a.put(attributes.getQName(i), attributes.getValue(i));
_m.put("Attributes", _a);
}
_maps.add(_m);
_texts.add(new StringBuilder());
}
@Override
public void characters(char[] ch, int start, int length) {
_texts.get(_texts.size() - 1).append(ch, start, length);
}
@Override
@SuppressWarnings("unchecked")
public void endElement(String uri, String localName, String qName) {
Map.MyMap _m = _maps.remove(_maps.size() - 1);
String _text = _texts.remove(_texts.size() - 1).toString().trim();
// An element with no children or attributes becomes its trimmed text; otherwise it becomes its
// map, and any text mixed in with the children is dropped.
Object _value = _m.isEmpty() ? _text : _m;
Map.MyMap _parent = _maps.get(_maps.size() - 1);
// For <a><b>1</b><b>2</b></a>, the second b finds "1" already stored and replaces it with the list
// ["1", "2"], giving {a={b=[1, 2]}}.
Object _old = _parent.get(qName);
if (_old == null) {
_parent.put(qName, _value);
} else if (_old instanceof ArrayList) {
((ArrayList<Object>) _old).add(_value);
} else {
ArrayList<Object> _list = new ArrayList<Object>();
_list.add(_old);
_list.add(_value);
_parent.put(qName, _list);
}
}
});
Map _result = new Map();
_result.setObject(_maps.get(0));
return _result;
}
}
