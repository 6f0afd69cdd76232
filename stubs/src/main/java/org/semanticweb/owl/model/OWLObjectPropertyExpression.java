/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import java.util.Set;

public class OWLObjectPropertyExpression extends OWLObject implements OWLPropertyExpression {
	OWLObjectPropertyExpression(org.semanticweb.owlapi.model.OWLObject property) {
		super(property);
	}

	org.semanticweb.owlapi.model.OWLObjectPropertyExpression owlapi3Property() {
		return (org.semanticweb.owlapi.model.OWLObjectPropertyExpression) getOWLAPI3Object();
	}

	public Set<OWLObjectPropertyExpression> getSuperProperties(OWLOntology ontology) {
		return wrap(owlapi3Property().getSuperProperties(ontology.owlapi3Ontology()));
	}
}
