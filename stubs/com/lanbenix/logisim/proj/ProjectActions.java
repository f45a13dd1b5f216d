// Stand-in for the host's class: opens a project from the stand-in's plain XML circuit file.
package com.lanbenix.logisim.proj;

import com.lanbenix.logisim.circuit.*;
import com.lanbenix.logisim.comp.*;
import com.lanbenix.logisim.data.*;
import com.lanbenix.logisim.file.*;
import com.lanbenix.logisim.tools.*;

import java.io.File;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public class ProjectActions {
    public static Project doOpen(java.awt.Component parent, File f) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
        LogisimFile file = new LogisimFile();
        Project proj = new Project(file);
        HashMap libs = new HashMap();
        NodeList list = root.getElementsByTagName("lib");
        for (int i = 0; i < list.getLength(); i++) {
            Element lib = (Element) list.item(i);
            String desc = lib.getAttribute("desc");
            // Only #Wiring is built in, giving just Pin and Clock, and any other desc is loaded as
            // a class name; the host also knows its other built-in libraries and jar descs.
            libs.put(lib.getAttribute("name"), desc.equals("#Wiring")
                    ? Arrays.asList(new Tool[] { new AddTool(PinFactory.instance), new AddTool(Clock.factory) })
                    : ((Library) Class.forName(desc).newInstance()).getTools());
        }
        list = root.getElementsByTagName("circuit");
        for (int i = 0; i < list.getLength(); i++) {
            Element elt = (Element) list.item(i);
            Circuit circ = new Circuit(elt.getAttribute("name"));
            NodeList comps = elt.getElementsByTagName("comp");
            for (int j = 0; j < comps.getLength(); j++) {
                Element comp = (Element) comps.item(j);
                List tools = comp.hasAttribute("lib") ? (List) libs.get(comp.getAttribute("lib")) : file.getTools();
                ComponentFactory factory = findFactory(tools, comp.getAttribute("name"));
                AttributeSet attrs = factory.createAttributeSet();
                NodeList values = comp.getElementsByTagName("a");
                for (int k = 0; k < values.getLength(); k++) {
                    Element value = (Element) values.item(k);
                    for (Iterator it = attrs.getAttributes().iterator(); it.hasNext();) {
                        Attribute attr = (Attribute) it.next();
                        if (attr.getName().equals(value.getAttribute("name"))) attrs.setValue(attr, attr.parse(value.getAttribute("val")));
                    }
                }
                circ.add(factory.createComponent(parseLocation(comp.getAttribute("loc")), attrs));
            }
            NodeList wires = elt.getElementsByTagName("wire");
            for (int j = 0; j < wires.getLength(); j++) {
                Element wire = (Element) wires.item(j);
                circ.add(Wire.create(parseLocation(wire.getAttribute("from")), parseLocation(wire.getAttribute("to"))));
            }
            file.addCircuit(circ);
            // The first circuit becomes current; the host's file picks its main circuit by a main
            // element.
            if (i == 0) proj.setCurrentCircuit(circ);
        }
        return proj;
    }

    private static ComponentFactory findFactory(List tools, String name) {
        for (Iterator it = tools.iterator(); it.hasNext();) {
            ComponentFactory factory = ((AddTool) it.next()).getFactory();
            if (factory.getName().equals(name)) return factory;
        }
        throw new IllegalArgumentException("no component " + name);
    }

    private static Location parseLocation(String s) {
        String[] xy = s.replaceAll("[() ]", "").split(",");
        return Location.create(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
    }
}
