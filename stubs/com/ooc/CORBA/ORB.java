// Stand-in for ORBacus's ORB class, which can't be had: DbReader names it as
// org.omg.CORBA.ORBClass, and this hands all the work on to GlassFish's ORB.
package com.ooc.CORBA;

public class ORB extends com.sun.corba.ee.impl.orb.ORBImpl {
}
