/*
 * Abstract subclass of r that declares no members, so subclasses get everything from r.
 */
package app.base;

import c5.r;

public abstract class AppBaseFragment extends r {}
