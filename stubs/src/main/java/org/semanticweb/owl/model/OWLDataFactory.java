/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import java.net.URI;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClassExpression;

/**
 * Builds OWL API 2 style objects by converting each argument to its OWL API 3 form, asking the
 * wrapped OWL API 3 factory for the match, and wrapping the result.
 */
public class OWLDataFactory {
	private final org.semanticweb.owlapi.model.OWLDataFactory factory;

	OWLDataFactory(org.semanticweb.owlapi.model.OWLDataFactory factory) {
		this.factory = factory;
	}

	private static OWLClassExpression expression(OWLDescription description) {
		return (OWLClassExpression) description.getOWLAPI3Object();
	}

	public OWLClass getOWLClass(URI uri) {
		return new OWLClass(factory.getOWLClass(IRI.create(uri)));
	}

	public OWLSubClassAxiom getOWLSubClassAxiom(OWLDescription subClass, OWLDescription superClass) {
		return new OWLSubClassAxiom(factory.getOWLSubClassOfAxiom(expression(subClass), expression(superClass)));
	}

	public OWLObjectSubPropertyAxiom getOWLSubObjectPropertyAxiom(OWLObjectPropertyExpression subProperty,
			OWLObjectPropertyExpression superProperty) {
		return new OWLObjectSubPropertyAxiom(
				factory.getOWLSubObjectPropertyOfAxiom(subProperty.owlapi3Property(), superProperty.owlapi3Property()));
	}

	public OWLObjectPropertyRangeAxiom getOWLObjectPropertyRangeAxiom(OWLObjectPropertyExpression property,
			OWLDescription range) {
		return new OWLObjectPropertyRangeAxiom(
				factory.getOWLObjectPropertyRangeAxiom(property.owlapi3Property(), expression(range)));
	}

	public OWLFunctionalObjectPropertyAxiom getOWLFunctionalObjectPropertyAxiom(OWLObjectPropertyExpression property) {
		return new OWLFunctionalObjectPropertyAxiom(factory.getOWLFunctionalObjectPropertyAxiom(property.owlapi3Property()));
	}

	public OWLObjectSomeRestriction getOWLObjectSomeRestriction(OWLObjectPropertyExpression property,
			OWLDescription filler) {
		return new OWLObjectSomeRestriction(
				factory.getOWLObjectSomeValuesFrom(property.owlapi3Property(), expression(filler)));
	}
}
