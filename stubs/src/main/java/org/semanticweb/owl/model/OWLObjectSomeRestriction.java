/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;

public class OWLObjectSomeRestriction extends OWLDescription {
	OWLObjectSomeRestriction(org.semanticweb.owlapi.model.OWLObject restriction) {
		super(restriction);
	}

	public OWLObjectPropertyExpression getProperty() {
		return (OWLObjectPropertyExpression) wrap(((OWLObjectSomeValuesFrom) getOWLAPI3Object()).getProperty());
	}

	public OWLDescription getFiller() {
		return (OWLDescription) wrap(((OWLObjectSomeValuesFrom) getOWLAPI3Object()).getFiller());
	}
}
