package com.calnevan.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

import org.junit.Test;

public class Xml2mapTest {
    private static Map.MyMap parse(String xml) throws Exception {
        xml2map converter = new xml2map();
        converter._initialize(null);
        return (Map.MyMap) converter._parse(xml).Get("aerocrs");
    }

    // The parsers read a list for repeated flights and a map for a single one, classes' attributes under "Attributes".
    @Test
    public void repeatedElementsBecomeAListAndASingleOneAMap() throws Exception {
        Map.MyMap two = parse("<aerocrs><flights><flight><from>A</from></flight><flight><from>B</from></flight></flights></aerocrs>");
        ArrayList<?> flights = (ArrayList<?>) ((Map.MyMap) two.get("flights")).get("flight");
        assertEquals(2, flights.size());
        assertEquals("B", ((Map.MyMap) flights.get(1)).get("from"));

        Map.MyMap one = parse("<aerocrs><flights><flight><classes><class flightcode=\"CN1\"><flightid>7</flightid></class>"
                + "</classes><via/></flight></flights></aerocrs>");
        Map.MyMap flight = (Map.MyMap) ((Map.MyMap) one.get("flights")).get("flight");
        Map.MyMap cls = (Map.MyMap) ((Map.MyMap) flight.get("classes")).get("class");
        assertEquals("7", cls.get("flightid"));
        assertEquals("CN1", ((Map.MyMap) cls.get("Attributes")).get("flightcode"));
        assertEquals("", flight.get("via"));
        assertTrue(!flight.containsKey("Attributes"));
    }
}
