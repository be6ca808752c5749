/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.belvoza.vanlentineframes;

public final class ReservedHolder
{
}
