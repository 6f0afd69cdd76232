/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import java.util.LinkedHashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;

/** Wraps an OWL API 3 object: equal when the wrapped objects are; a class or property prints its short name. */
public abstract class OWLObject {
	private final org.semanticweb.owlapi.model.OWLObject owlapi3Object;

	OWLObject(org.semanticweb.owlapi.model.OWLObject owlapi3Object) {
		this.owlapi3Object = owlapi3Object;
	}

	public org.semanticweb.owlapi.model.OWLObject getOWLAPI3Object() {
		return owlapi3Object;
	}

	public boolean equals(Object other) {
		return other instanceof OWLObject && owlapi3Object.equals(((OWLObject) other).owlapi3Object);
	}

	public int hashCode() {
		return owlapi3Object.hashCode();
	}

	public String toString() {
		if (!(owlapi3Object instanceof org.semanticweb.owlapi.model.OWLEntity))
			return owlapi3Object.toString();
		String iri = ((org.semanticweb.owlapi.model.OWLEntity) owlapi3Object).getIRI().toString();
		int hash = iri.lastIndexOf('#');
		return iri.substring((hash != -1 ? hash : iri.lastIndexOf('/')) + 1);
	}

	static OWLObject wrap(org.semanticweb.owlapi.model.OWLObject object) {
		if (object instanceof org.semanticweb.owlapi.model.OWLClass)
			return new OWLClass(object);
		if (object instanceof OWLObjectSomeValuesFrom)
			return new OWLObjectSomeRestriction(object);
		if (object instanceof OWLClassExpression)
			return new OWLDescription(object);
		if (object instanceof org.semanticweb.owlapi.model.OWLObjectProperty)
			return new OWLObjectProperty(object);
		if (object instanceof org.semanticweb.owlapi.model.OWLObjectPropertyExpression)
			return new OWLObjectPropertyExpression(object);
		if (object instanceof org.semanticweb.owlapi.model.OWLAxiom)
			return new OWLAxiom(object);
		// Any other object, including one that is no entity, comes back here as an OWLEntity,
		// unlike OWL API 2, which gives each kind its own type.
		return new OtherEntity(object);
	}

	/** Wraps each object, in the order OWL API 3 gives them. */
	@SuppressWarnings("unchecked")
	static <T> Set<T> wrap(Set<? extends org.semanticweb.owlapi.model.OWLObject> objects) {
		Set<T> wrapped = new LinkedHashSet<T>();
		for (org.semanticweb.owlapi.model.OWLObject object : objects)
			wrapped.add((T) wrap(object));
		return wrapped;
	}

	/** A datatype, individual, data or annotation property: Extend only names them. */
	private static class OtherEntity extends OWLObject implements OWLEntity {
		OtherEntity(org.semanticweb.owlapi.model.OWLObject entity) {
			super(entity);
		}
	}
}
