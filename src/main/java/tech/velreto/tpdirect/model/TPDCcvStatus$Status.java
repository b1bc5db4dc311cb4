/*
 * Declares four status constants with no fields or behaviour.
 */
package tech.velreto.tpdirect.model;

public enum TPDCcvStatus$Status {
    OK, EMPTY, ERROR, TYPING;
}
